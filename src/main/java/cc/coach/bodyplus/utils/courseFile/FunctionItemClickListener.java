/*
 * Four no-argument callbacks, among them creating a new folder or file.
 */
package cc.coach.bodyplus.utils.courseFile;

public interface FunctionItemClickListener {


    void onCreateNewFolder();

    void onCreateNewFile();

    void onToSjAction();

    void onToActionClub();

}
