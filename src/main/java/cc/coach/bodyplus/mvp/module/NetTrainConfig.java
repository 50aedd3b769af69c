/*
 * Holds the relative request paths for the app's server calls, one string constant per operation.
 * Each value reads resource?do=action with no leading slash: the part before the question mark
 * names a server resource and the do parameter picks the operation. Interface fields are
 * implicitly public, static and final. Some names share one string, so changing a path under one
 * name leaves its twins as they were.
 */
package cc.coach.bodyplus.mvp.module;

public interface NetTrainConfig {


	/**
	 * Account paths sit under users; UPDATE_USER_PROFILE_URL and CHANGE_PHONE_URL below use the
	 * same resource.
	 */
	String MODIFY_PASSWORD_URL = "users?do=modPasswd";


	/**
	 * Student paths share the student resource and differ only in the do action.
	 */
	String APPLY_STUDENT_SQ_LIST = "student?do=reviewApply";
	String GET_STUDENT_SQ_LIST = "student?do=newStudent";
	String GET_STUDENT_COMMNETED_NUM = "student?do=getNonCommentedCourse";


	/**
	 * EDIT_WORK_EXPERIENCE sends do=education, not an edit action, so the constant's name and the
	 * server operation differ.
	 */
	String  GET_WORK_EXPERIENCE = "experience?do=listExperience";
	String  ADD_WORK_EXPERIENCE = "experience?do=addWork";
	String  ADD_WORK_PRIZE = "experience?do=addPrize";
	String  EDIT_WORK_EXPERIENCE = "experience?do=education";
	String  DEL_WORK_PRIZE = "experience?do=deletePrize";
	String  DEL_WORK_EXPERIENCE = "experience?do=deleteWork";
	String  UPDATE_USER_HOME_PAGE = "experience?do=updateExperience";
	String  GET_USER_HOME_PAGE = "experience?do=coachProfile";


	/**
	 * Folder paths use the folder resource and template paths the template resource;
	 * MOVE_FOLDER_OR_TPL goes only to template.
	 */
	String  CREATE_FOLDER = "folder?do=createFolder";
	String  DELETE_COURSE = "template?do=delTpl";
	String  DELETE_FOLDER = "folder?do=delFolder";
	String  RENAME_TPL = "template?do=renameTpl";
	String  RENAME_FOLDER = "folder?do=renameFolder";
	String  MOVE_FOLDER_OR_TPL = "template?do=moveTpl";
	String  COPY_TEMPLETE = "template?do=copyTpl";
	String  GET_TOTAL_FOLDER = "analy?do=statis";
	String  GET_STUDENT_COURSE_LIST = "tplTopic?do=getByStud";
	/**
	 * Same string as GET_CUSTOM_TPL_WITH_FOLDER below.
	 */
	String  GET_STUDENT_COURSE = "folder?do=getTplWithFolder";
	String  GET_COLLECTION_COURSE = "template?do=getTplByCollect";
	String  GET_CUSTOM_TPL_WITH_FOLDER = "folder?do=getTplWithFolder";


	/**
	 * Course paths on the course resource, except GET_TRAIN_TYPE and GET_COURSE_TYPE, which target
	 * stuff and template.
	 */
	String GET_TRAIN_HISTORY_DATA = "course?do=getCourseHistory";
	String SUB_ORDER_DATA = "course?do=assignCourse";
	String GET_ORDER_LIST = "course?do=getCoachAllCourse";
	String GET_HIS_COURSE_NUM = "course?do=coachCourseNum";
	String GET_WAIT_ASSIGN_NUM = "course?do=waitForAssignCourseNum";
	String GET_TRAIN_TYPE = "stuff?do=getRunType";
	String GET_COURSE_TYPE = "template?do=getClubByTpl";


	String GET_TOPIC_COURSE_DATA = "template?do=getByTpl";
	String GET_PARAM_DATA = "system?do=getParam";
	String UPDATE_USER_PROFILE_URL = "users?do=basicInfo";
	String GET_TRAIN_CLUB = "stuff?do=getCoachClub";

	String GET_STUFF_DETAILS = "stuff?do=detail";
	String GET_ALL_STUFF = "stuff?do=getClubStuff";

	/**
	 * DO_TRAIN_CLASS_DATA and DO_TRAIN_NO_CLASS_DATA hit the same train resource with different
	 * actions, assignTrain and immedTrain.
	 */
	String GET_TRAIN_CLASS_DATA = "train?do=detail";
	String  DO_TRAIN_CLASS_DATA = "train?do=assignTrain";
	String GET_BANNER_DATA = "banner?do=getBanner";
	String  DO_TRAIN_NO_CLASS_DATA = "train?do=immedTrain";
	String TX_VIDEO_SIGNATURE = "txVideo?do=signature";
	/**
	 * Same value as TRAIN_UPDATE_IMAGE below.
	 */
	String  DO_TRAIN_UPDATE_IMAGE = "train?do=updateImage";
	String  TO_COURSE_CUSTOM = "template?do=addTpl";
	String  TO_COURSE_CUSTOM_DEL = "template?do=delCustomTpl";
	String  ADD_VIDEO_TO_TEMPLATE = "video?do=addTo";
	/**
	 * Same value as GET_VIDEO_DATEILS_DATA.
	 */
	String  GET_VIDEO_DETAILS = "video?do=detail";
	String  TO_COURSE_CUSTOM_EDIT = "template?do=updateTpl";

	/**
	 * Each get and update pair differs only in ITRecord versus ATRecord, so the free and order
	 * variants are one letter apart.
	 */
	String GET_LOG_FREE_DATA = "train?do=getITRecord";
	String GET_LOG_ORDER_DATA = "train?do=getATRecord";
	String SEND_LOG_DATA = "train?do=sendReport";
	String UPDATE_LOG_FREE_DATA = "train?do=updateITRecord";
	String UPDATE_LOG_ORDER_DATA = "train?do=updateATRecord";

	/**
	 * Tag create, list and delete use the stuffTag resource; the other paths in this block use
	 * stuff, apart from GET_COURSE_DETAILS on template.
	 */
	String PERSONAL_ADD_TAGS_DATA = "stuffTag?do=create";
	String PERSONAL_GET_APPLIANCE_TAGS = "stuff?do=equip";
	String PERSONAL_GET_LIST_TAGS = "stuffTag?do=listTags";
	String PERSONAL_DEL_TAGS = "stuffTag?do=delete";
	String PERSONAL_GET_MUSCLE_TAGS = "stuff?do=muscle";
	String GET_PERSONAL_ACTION = "stuff?do=getStuff";
	String QUERY_PERSONAL_ACTION = "stuff?do=searchBy";
	String GET_PERSONAL_TRAIN_SPECIAL = "stuff?do=topic";
	String TRAIN_UPDATE_IMAGE = "train?do=updateImage";
	String DEL_PERSONAL_ACTION_GROUP = "stuff?do=delCategory";
	String UPDATE_PERSONAL_ACTION = "stuff?do=updateStuff";
	String UPDATE_PERSONAL_ACTION_GROUP = "stuff?do=updateCategory";
	String DEL_PERSONAL_ACTION = "stuff?do=delStuff";
	String GET_COURSE_DETAILS = "template?do=detail";

	/**
	 * Same string as GET_PERSONAL_DETAILS.
	 */
	String ACTION_CLUB_CATEGORY = "stuff?do=getCategoryByClub";




	String ADD_PERSONAL_ACTION = "stuff?do=addStuff";
	String ADD_PERSONAL_ACTION_GROUP = "stuff?do=addCategory";
	String GET_PERSONAL_TYPE_DATA = "stuff?do=getCategory";
	/**
	 * Same string as GET_COURSE_TYPE_LIST_DZ.
	 */
	String GET_PERSONAL_LIST = "template?do=getCustomTpl";
	String GET_PERSONAL_DETAILS = "stuff?do=getCategoryByClub";  //分组详情
	String GET_TOPIC_LIST_DATA = "template?do=getByTopic";
	String GET_COURSE_TYPE_LIST = "template?do=getTplByCategory";

	String GET_TRAIN_TPL_LIST = "template?do=getByTrainTpl";
	String GET_COURSE_TYPE_LIST_DZ = "template?do=getCustomTpl";
	String ASYN_TRAIN_TPL = "template?do=asynTrainTpl";  //课程模板同步更新
	String ADD_TRAIN = "train?do=addTrain";


	String GET_VIDEO_TYPE_LIST_DZ = "video?do=playQty";
	String CANCEL_COURSE = "course?do=cancelCourse";
	/**
	 * Equals CM_VIDEO_DIR; likewise GET_VIDEO_TYPE_LIST equals CM_VIDEO_LIST below.
	 */
	String GET_VIDEO_TYPE = "videoTheme?do=getByClub";

	String GET_VIDEO_LIST_DATA = "video?do=getByVideo";
	String GET_VIDEO_TYPE_LIST = "video?do=getByTheme";
	String GET_VIDEO_DATEILS_DATA = "video?do=detail";
	String GET_VIDEO_HOT_LIST_DATA = "video?do=getByHot";
	String GET_VIDEO_NEW_LIST_DATA = "video?do=getByNew";

	String GET_TOPIC_DATA = "tplTopic?do=getByTopic";

	String CM_VIDEO_DIR = "videoTheme?do=getByClub";  //CM video
	String CM_VIDEO_LIST = "video?do=getByTheme";  //CM videolist
	String CM_VIDEO_COLLECTION_LIST = "video?do=getByAddVideo";
	String CM_VIDEO_COLLECTION_REMOVE = "video?do=removeTo";
	String CM_CLUB_COURSE_DIR = "tplTopic?do=getByClub";
	String CM_CLUB_COURSE_DIR_LIST = "template?do=getByTopic";
	String CM_CLUB_COURSE_ADD = "template?do=addTo";
	/**
	 * Same string as TO_COURSE_CUSTOM_DEL.
	 */
	String DEL_COURSE_TYPE_LIST_DZ = "template?do=delCustomTpl";
	String APP_VERSION_UPDATE_URL = "app?do=getNewesVn";
	/**
	 * Account binding on users, then photo save and delete on the photo resource.
	 */
	String GET_USER_COACH_WECHAT = "users?do=coachWeChatBind";
	String ADD_PHOTO_LIST = "photo?do=save";
	String DEL_PHOTO_LIST = "photo?do=delete";
	String  CHANGE_PHONE_URL = "users?do=updateMobile";

	String  GET_WAITING_TRAINLIST = "train?do=waitingForReviewTrainList";
	String  TO_TEMPLATE_COLLECT = "template?do=collect";
}
