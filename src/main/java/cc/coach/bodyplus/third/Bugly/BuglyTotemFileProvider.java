/*
 * A FileProvider subclass adding no behavior; all content-sharing logic is inherited unchanged.
 */
package cc.coach.bodyplus.third.Bugly;

import android.support.v4.content.FileProvider;

public class BuglyTotemFileProvider  extends FileProvider {
}
