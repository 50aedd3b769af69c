/*
 * Plain data holder with two public, mutable string fields: time and fileName.
 */
package cc.coach.bodyplus.net.upload;

public class UpLoadInfo {
    public String time 		  ;
    public String fileName 	  ;
}
