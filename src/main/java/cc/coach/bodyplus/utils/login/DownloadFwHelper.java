/*
 * Downloads a queue of firmware zip packages one at a time and, once the queue is drained, hands
 * their update descriptions to DfuNetConfig. downLoadFwZip takes the head of the list and skips
 * the network if that zip already exists under BleConstant.UPDATE_PATH; otherwise it waits for the
 * download to complete. Either way downloadNext records a DfuUpdateInfo and calls downLoadFwZip
 * again, so the two methods alternate until the list is empty.
 */
package cc.coach.bodyplus.utils.login;

import cc.bodyplus.sdk.ble.dfu.DfuNetConfig;
import cc.bodyplus.sdk.ble.dfu.DfuUpdateInfo;
import cc.coach.bodyplus.net.download.DownLoadObserver;
import cc.coach.bodyplus.net.download.DownloadInfo;
import cc.coach.bodyplus.net.download.DownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadFwHelper {

    /**
     * The caller's list is held as is and consumed by remove(0), so the caller sees it shrink.
     */
    private List<FwNetBean> netBeans;
    private ArrayList<DfuUpdateInfo> dfuUpdateInfos;

    public DownloadFwHelper(List<FwNetBean> netBeans) {
        this.netBeans = netBeans;
        this.dfuUpdateInfos = new ArrayList<>();
    }

    public void downLoadFwZip() {
        // Only the last round, with something collected, publishes the list; an empty starting
        // list publishes nothing.
        if (netBeans.isEmpty()) {
            if (!dfuUpdateInfos.isEmpty()) {
                DfuNetConfig.setUpdateInfoList(dfuUpdateInfos);
            }
        } else {
            final FwNetBean netBean = netBeans.remove(0);
            // The substring keeps the leading slash, so a packageUrl ending in "/fw.zip" gives
            // UPDATE_PATH + "//fw.zip". A URL with no "/" makes substring(-1) throw.
            String filePath = BleConstant.UPDATE_PATH + "/" + netBean.packageUrl
                    .substring(netBean.packageUrl.lastIndexOf("/"));
            File zip = new File(filePath);
            if (zip.exists()) {
                downloadNext(netBean);
            } else {
                DownloadManager.getInstance()
                        .download(netBean.packageUrl, BleConstant.UPDATE_PATH,
                                new DownLoadObserver() {
                                    @Override
                                    public void onNext(DownloadInfo value) {
                                        super.onNext(value);
                                    }

                                    @Override
                                    public void onComplete() {
                                        downloadNext(netBean);
                                    }
                                });
            }
        }
    }

    private void downloadNext(FwNetBean netBean) {
        DfuUpdateInfo info = new DfuUpdateInfo();
        info.hwVn = netBean.hwVn;
        info.swVn = netBean.swVn;
        info.log = netBean.updateLog;
        info.firmPackageUrl = netBean.packageUrl;
        String fileName = netBean.packageUrl.substring(netBean.packageUrl.lastIndexOf("/"));
        info.filePath = BleConstant.UPDATE_PATH + "/" + fileName;
        dfuUpdateInfos.add(info);
        downLoadFwZip();
    }

}
