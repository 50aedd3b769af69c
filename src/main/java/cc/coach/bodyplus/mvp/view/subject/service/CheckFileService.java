/*
 * A started service that makes sure a fixed set of eleven working folders exists on disk. onCreate
 * builds the dependency graph and injects the service. Each start request then spawns a worker
 * thread that runs checkFiles and afterwards stops the service for that request's id.
 */
package cc.coach.bodyplus.mvp.view.subject.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.constant.SubjectConfig;
import cc.coach.bodyplus.di.component.DaggerSubjectComponent;
import cc.coach.bodyplus.di.component.base.ServiceComponent;
import cc.coach.bodyplus.di.module.SubjectApiModule;
import cc.coach.bodyplus.di.module.base.ServiceModule;

import java.io.File;

/**
 * Background check of the training working folders: every folder a session writes to (zip,
 * video, camera, compress, crop, training data, reports, cache, error) is created if it is
 * missing, then the service stops itself.
 */
public class CheckFileService extends Service {

    private ServiceComponent mServiceComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // The component is built from the app-wide base API component plus the subject module and
        // extended with a service module; inject must run after it is built.
        mServiceComponent = DaggerSubjectComponent.builder()
                .baseApiComponent(App.getBaseApiComponent())
                .subjectApiModule(new SubjectApiModule())
                .build().plus(new ServiceModule());
        mServiceComponent.inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Folder creation is file I/O, so it runs on its own named thread instead of the main
        // thread that calls onStartCommand.
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkFiles();
                // stopSelf with the start id stops the service only if no later start request came
                // in meanwhile, so overlapping starts don't cut each other short.
                stopSelf(startId);
            }
        }, "CheckFileService").start();
        // If the process is killed, the service is not restarted; the next explicit start runs the
        // check again.
        return START_NOT_STICKY;
    }

    private void checkFiles() {
        String[] paths = new String[]{
                SubjectConfig.Companion.getSUBJECT_DATA_SAVE_PATH(),
                SubjectConfig.Companion.getSUBJECT_DATA_PATH(),
                SubjectConfig.Companion.getSUBJECT_CAMERA_PATH(),
                SubjectConfig.Companion.getSUBJECT_COMPRESS_PATH(),
                SubjectConfig.Companion.getSUBJECT_CROP_PATH(),
                SubjectConfig.Companion.getTRAINNING_DATA(),
                SubjectConfig.Companion.getTRAINNING_DATA_ZIP(),
                SubjectConfig.Companion.getSTUDENT_REPORT(),
                SubjectConfig.Companion.getSTUDENT_REPORT_ZIP(),
                SubjectConfig.Companion.getCACHE_PATH(),
                SubjectConfig.Companion.getTRAIN_ERROR_PATH()
        };
        for (String path : paths) {
            File dir = new File(path);
            if (!dir.exists()) {
                // mkdirs also creates missing parent folders; folders that already exist are left
                // untouched.
                dir.mkdirs();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding is not supported.
        return null;
    }
}
