package cc.coach.bodyplus.widget.recylerview.listener;

/**
 * REFRESHING and FINISHED belong to the pull-down header; LOADING, COMPLETE and
 * RELEASE_TO_LOADMORE belong to the pull-up footer.
 */
public enum  XRefreshViewState {
    STATE_READY,//准备
    STATE_REFRESHING,//刷新中
    STATE_NORMAL,//正常状态
    STATE_LOADING,//加载中
    STATE_COMPLETE,//上拉加载完成
    STATE_FINISHED,//下拉刷新完成
    STATE_RELEASE_TO_LOADMORE,//释放加载更多
}
