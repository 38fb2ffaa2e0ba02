/*
 * Holds the server-relative path of each API call as a public string constant. Each value is a
 * slash followed by exactly the constant's name. The class keeps no state and has no methods.
 */
package com.dalrerio.ydxs;

/**
 * Server-relative API paths; the base address is HttpUtils.WebUrl.
 */
public class HttpContent {

    /**
     * Every value here is a compile-time constant, so Java copies it into each class that uses it;
     * after a value changes, those classes must be recompiled to see it. The constants up to
     * UserGroupGetGroups are in case-sensitive alphabetical order of their names.
     */
    public static final String CommonMessageGetPageData = "/CommonMessageGetPageData";
    public static final String CommonMessageGetUnreadCnt = "/CommonMessageGetUnreadCnt";
    public static final String DangerCheckTaskGetPhotos = "/DangerCheckTaskGetPhotos";
    public static final String DangerCheckTaskPostSavePhotos = "/DangerCheckTaskPostSavePhotos";
    public static final String DangerReportSign = "/DangerReportSign";
    public static final String GetBindCompany = "/GetBindCompany";
    public static final String GetChoosePostList = "/GetChoosePostList";
    public static final String GetChooseSectionList = "/GetChooseSectionList";
    public static final String GetChooseTeamList = "/GetChooseTeamList";
    public static final String GetChooseUserList = "/GetChooseUserList";
    public static final String GetCommonMessageReadMessage = "/GetCommonMessageReadMessage";
    public static final String GetDetailUserInoByUserName = "/GetDetailUserInoByUserName";
    public static final String GetExExamUserPaperPageData = "/GetExExamUserPaperPageData";
    public static final String GetHelpFilePath = "/GetHelpFilePath";
    public static final String GetOrgAndPostUsers = "/GetOrgAndPostUsers";
    public static final String GetOrgPostDirs = "/GetOrgPostDirs";
    public static final String GetPublicParseShort = "/GetPublicParseShort";
    public static final String GetTrainCertUserDeleteCheckEntity = "/GetTrainCertUserDeleteCheckEntity";
    public static final String GetTrainCertUserInitCheckEntity = "/GetTrainCertUserInitCheckEntity";
    public static final String GetTrainGetReviewPageData = "/GetTrainGetReviewPageData";
    public static final String GetTrainPlanPageData = "/GetTrainPlanPageData";
    public static final String GetTrainResCancelCollect = "/GetTrainResCancelCollect";
    public static final String GetTrainResCollect = "/GetTrainResCollect";
    public static final String GetTrainResStatisticsCompanyStudyData = "/GetTrainResStatisticsCompanyStudyData";
    public static final String GetTrainResStatisticsUserStudyData = "/GetTrainResStatisticsUserStudyData";
    public static final String GetTrainResStudyInfo = "/GetTrainResStudyInfo";
    public static final String GetTranResDetail = "/GetTranResDetail";
    public static final String GetTranResDirs = "/GetTranResDirs";
    public static final String GetTranResPageData = "/GetTranResPageData";
    public static final String GetUserThreeLevelAnalysis = "/GetUserThreeLevelAnalysis";
    public static final String GetUserUserMyPersionalInfo = "/GetUserUserMyPersionalInfo";
    public static final String GetUserUserSimpleUserInoByUserName = "/GetUserUserSimpleUserInoByUserName";
    public static final String HomeInfoListRead = "/HomeInfoListRead";
    public static final String LOGIN = "/LOGIN";
    public static final String PostPublicMobileLoginVerify = "/PostPublicMobileLoginVerify";
    public static final String PostPublicQRCodeGetCompany = "/PostPublicQRCodeGetCompany";
    public static final String PostPublicRegister = "/PostPublicRegister";
    public static final String PostPublicSENDSMS = "/PostPublicSENDSMS";
    public static final String PostTrainCertUserEditCheckEntity = "/PostTrainCertUserEditCheckEntity";
    public static final String PostTrainResAddToCompanyFromCenter = "/PostTrainResAddToCompanyFromCenter";
    public static final String PostTrainStudyRecordClearStudy = "/PostTrainStudyRecordClearStudy";
    public static final String PostTrainStudyRecordStudyComplete = "/PostTrainStudyRecordStudyComplete";
    public static final String PostTrainStudyRecordStudyIng = "/PostTrainStudyRecordStudyIng";
    public static final String PostUserUserChangeEmail = "/PostUserUserChangeEmail";
    public static final String PostUserUserChangeMobile = "/PostUserUserChangeMobile";
    public static final String PostUserUserInitPassoword = "/PostUserUserInitPassoword";
    public static final String PostUserUserNoInitPassoword = "/PostUserUserNoInitPassoword";
    public static final String ProjectGetCertPath = "/ProjectGetCertPath";
    public static final String ProjectGetExamEntity = "/ProjectGetExamEntity";
    public static final String ProjectGetUserProjectResPageData = "/ProjectGetUserProjectResPageData";
    public static final String ProjectGetUserStatistics = "/ProjectGetUserStatistics";
    public static final String ProjectProjectCheckIsAllowStudyProject = "/ProjectProjectCheckIsAllowStudyProject";
    public static final String ProjectProjectGetComprojectByUserName = "/ProjectProjectGetComprojectByUserName";
    public static final String PublicQrCodeLoginVerify = "/PublicQrCodeLoginVerify";
    public static final String PublicQrCodeVerify = "/PublicQrCodeVerify";
    public static final String TrainPlanGetCertPath = "/TrainPlanGetCertPath";
    public static final String TrainPlanGetComprjPlanDetail = "/TrainPlanGetComprjPlanDetail";
    public static final String TrainPlanGetUserComprojectPlanList = "/TrainPlanGetUserComprojectPlanList";
    public static final String TrainPlanGetUserProjectPlanResPageData = "/TrainPlanGetUserProjectPlanResPageData";
    public static final String TrainPlanSimpleDelete = "/TrainPlanSimpleDelete";
    public static final String TrainPlanSimpleGetPageData = "/TrainPlanSimpleGetPageData";
    public static final String TrainPlanSimpleGetUserPageData = "/TrainPlanSimpleGetUserPageData";
    public static final String TrainResGetHomeInfoList = "/TrainResGetHomeInfoList";
    public static final String TrainResGetStudyHomeDirs = "/TrainResGetStudyHomeDirs";
    public static final String TrainResIsFanYi = "/TrainResIsFanYi";
    public static final String UploadFiles = "/UploadFiles";
    public static final String UserGroupGetGroups = "/UserGroupGetGroups";
    // UpdateManager: the other edition's VersionBean (param type)
    public static final String GetPublicVersion = "/GetPublicVersion";
    // AttachsUtils.openAttach(attCode): the CommonAttachBean of an attachment code
    public static final String GetCommonAttachByCode = "/GetCommonAttachByCode";
}
