/*
 * Holds one person's three-level safety-education record (mine, district/section, team) as a
 * Serializable data bean with no logic beyond field access. Each level has a parallel set of flat
 * fields for check type, pass flag, hours, result, score, exam and plan. The department and team
 * levels can also carry a list of detail entries of the inner entity type. Every method reads or
 * writes exactly one field, so values come back exactly as the caller set them, with nothing
 * checked, converted or derived. A few fields have two accessor pairs with different property
 * names, and both names read and write the same storage.
 */
package com.dalrerio.ydxs.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Name: ThreeLevelAnalysisBean
 * Decription: 三级安全教育（矿、区/科、班组）
 */

public class ThreeLevelAnalysisBean implements Serializable {

    private String UserName;//用户名
    private String ChnName;//姓名
    private String CompanyName;//工作单位
    private String OrgCode;//部门编号
    private String OrgName;//部门名称
    private String OrgPostCode;//班组编号
    private String PostCode;//工种编号
    private String PostName;//工种名称
    private String Sex;//性别
    private String CardAttachments;//岗位证书或其他证件
    private String ExamAttachments;//考试成绩单
    /**
     * Paired with CompanyName but stored independently, so setting one does not update the other.
     */
    private String CompanyCode;

    /**
     * Status and State are two separate ints, both 0 until set, and this class gives no meaning to
     * their values.
     */
    private int Status;
    /**
     * Audit dates are kept as strings in whatever format the caller supplies, with no parsing
     * here.
     */
    private String CreateDate;
    private String CreateUserName;
    private String CreateChnName;
    private String EditDate;
    private String EditUserName;
    private String EditChnName;
    private String Remarks;
    private String ExtraValue;
    /**
     * A single String here, separate from CardAttachments and ExamAttachments; nothing in this
     * class splits, joins or links them.
     */
    private String Attachments;
    private int State;
    /**
     * As an int it defaults to 0, so a bean that was never given an ID reads 0 rather than null.
     */
    private int ID;//主键，区分唯一用户

    /**
     * 矿级安全教育字段
     */
    private String FactoryCheckType;//矿级安全教育类型
    /**
     * Display text for the code in FactoryCheckType; the two are set separately, so keeping them
     * consistent is up to the caller.
     */
    private String FactoryCheckTypeName;//矿级安全教育类型名称【上岗安全教育】【在岗复训】【在岗专项培训】显示在这里
    /**
     * A text flag rather than a boolean, so an unset bean returns null, which is distinct from
     * "F"; it is read and written through both getIsFactoryPass/setIsFactoryPass and
     * isFactoryPass/setFactoryPass.
     */
    private String IsFactoryPass;//是否通过【T/F】
    /**
     * Hours and scores are strings, so the caller must parse them before summing or comparing; a
     * null or non-numeric value passes through unchanged.
     */
    private String FactoryHours;//矿级教育小时数
    /**
     * Stored separately from FactoryPracticeResult rather than looked up from it, so the name and
     * the result code can disagree if only one is set.
     */
    private String FactoryPracticeResultName;//矿级教育结果名称，【合格】或【不合格】
    private String FactoryPracticeResult;//矿级教育结果
    private String FactoryScore;//矿级教育分数
    private String FactoryExamName;//矿级教育最后考试名称
    /**
     * Exam and paper IDs are ints defaulting to 0, so 0 is what a level with no recorded exam
     * returns.
     */
    private int FactoryExamUserPaperID;//矿级用户试卷ID
    private int FactoryExamID;//矿级考试ID
    /**
     * Start and finish times are independent strings; nothing here orders them or checks that
     * finish follows start.
     */
    private String FactoryPlanFinishTime;//矿级教育结束时间
    private String FactoryPlanStartTime;//矿级教育开始时间
    private String FactoryPlanName;//矿级教育计划名称

    /**
     * 区/科级安全教育字段
     */
    private String DepartmentCheckType;//区/科级安全教育类型
    private String DepartmentCheckTypeName;//区/科级安全教育类型名称【上岗安全教育】【在岗复训】【在岗专项培训】显示在这里
    /**
     * Same T/F text convention as IsFactoryPass, and also reachable through
     * isDepartmentPass/setDepartmentPass.
     */
    private String IsDepartmentPass;//是否通过【T/F】
    private String DepartmentHours;//区/科级教育小时数
    private String DepartmentPracticeResult;//区/科级安全教育结果
    private String DepartmentScore;//区/科级安全教育分数
    private String DepartmentExamName;//区/科级安全教育最后考试名称
    private int DepartmentExamUserPaperID;//区/科级用户试卷ID
    /**
     * Returned by both getDepartmentExamID and getDepartmentExamIDValue.
     */
    private int DepartmentExamID;//区/科级考试ID
    private String DepartmentPlanFinishTime;//区/科级安全教育结束时间
    private String DepartmentPlanStartTime;//区/科级安全教育开始时间
    private String DepartmentPlanName;//区/科级安全教育计划名称
    /**
     * 班组级安全教育字段
     */
    private String TeamCheckType;//班组级安全教育类型
    private String TeamCheckTypeName;//班组级安全教育类型名称【上岗安全教育】【在岗复训】【在岗专项培训】显示在这里
    /**
     * Also read and written through isTeamPass/setTeamPass, so both accessor pairs see the same
     * value.
     */
    private String IsTeamPass;//是否通过【T/F】
    private String TeamHours;//班组级教育小时数
    private String TeamPracticeResultName;//班组级教育结果名称，【合格】或【不合格】
    private String TeamPracticeResult;//班组级安全教育结果
    private String TeamScore;//班组级安全教育分数
    private String TeamExamName;//班组级安全教育最后考试名称
    private int TeamExamUserPaperID;//班组级用户试卷ID
    private int TeamExamID;//班组级考试ID
    private String TeamPlanFinishTime;//班组级安全教育结束时间
    private String TeamPlanStartTime;//班组级安全教育开始时间
    private String TeamPlanName;//班组级安全教育计划名称

    /**
     * 额外数据
     */
    private String FromType;
    /**
     * Kept apart from OrgCode; setting either leaves the other as it was.
     */
    private String OrgCodeTemp;//部门编号
    private String OrgPostCodeTemp;

    /**
     * isFactoryPass further down returns this same field, so both accessor pairs always agree.
     */
    public String getIsFactoryPass() {
        return IsFactoryPass;
    }

    /**
     * Writes the field that setFactoryPass also writes, so whichever is called last wins.
     */
    public void setIsFactoryPass(String isFactoryPass) {
        IsFactoryPass = isFactoryPass;
    }

    /**
     * Same field as isDepartmentPass.
     */
    public String getIsDepartmentPass() {
        return IsDepartmentPass;
    }

    /**
     * Shares storage with setDepartmentPass; the last call wins.
     */
    public void setIsDepartmentPass(String isDepartmentPass) {
        IsDepartmentPass = isDepartmentPass;
    }

    /**
     * Same field as isTeamPass.
     */
    public String getIsTeamPass() {
        return IsTeamPass;
    }

    /**
     * Shares storage with setTeamPass; the last call wins.
     */
    public void setIsTeamPass(String isTeamPass) {
        IsTeamPass = isTeamPass;
    }

    /**
     * Returns the stored list reference itself, null until setDepartmentList is called, so changes
     * made through it show in this bean.
     */
    public List<UserThreeLevelTrainEntity> getDepartmentList() {
        return DepartmentList;
    }

    /**
     * Stores the given list by reference without copying, so later changes by the caller are
     * visible here.
     */
    public void setDepartmentList(List<UserThreeLevelTrainEntity> departmentList) {
        DepartmentList = departmentList;
    }

    public List<UserThreeLevelTrainEntity> getTeamList() {
        return TeamList;
    }

    /**
     * Stored by reference like the department list.
     */
    public void setTeamList(List<UserThreeLevelTrainEntity> teamList) {
        TeamList = teamList;
    }

    /**
     * Detail entries for the department and team levels; the factory level has no matching list
     * and uses only the flat fields above.
     */
    private List<UserThreeLevelTrainEntity> DepartmentList;
    private List<UserThreeLevelTrainEntity> TeamList;




    /**
     * FromType is free text, and nothing in this class branches on it.
     */
    public String getFromType() {
        return FromType;
    }

    public void setFromType(String fromType) {
        FromType = fromType;
    }

    /**
     * One level's training detail, a generic form of the outer bean's per-level flat fields. As a
     * non-static inner class, each instance must be created through an existing
     * ThreeLevelAnalysisBean (outer.new UserThreeLevelTrainEntity()) and keeps a reference to it,
     * so Java serialization of an entry also serializes its enclosing bean.
     */
    public class UserThreeLevelTrainEntity implements Serializable {
        /**
         * Separate from CheckType and LevelName; nothing here links the three.
         */
        private String type;//安全类型

        /**
         * IsPass and IsScorePass are strings in this entry, whereas the outer bean keeps its
         * score-pass flags as booleans, so callers moving values between the two must map the text
         * themselves.
         */
        public String getIsPass() {
            return IsPass;
        }

        public void setIsPass(String isPass) {
            IsPass = isPass;
        }

        public String getIsScorePass() {
            return IsScorePass;
        }

        public void setIsScorePass(String isScorePass) {
            IsScorePass = isScorePass;
        }

        /**
         * Both flags are null until set.
         */
        private String IsPass;
        private String IsScorePass;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLevelName() {
            return LevelName;
        }

        public void setLevelName(String levelName) {
            LevelName = levelName;
        }

        public String getCheckType() {
            return CheckType;
        }

        public void setCheckType(String checkType) {
            CheckType = checkType;
        }

        public String getCheckTypeName() {
            return CheckTypeName;
        }

        public void setCheckTypeName(String checkTypeName) {
            CheckTypeName = checkTypeName;
        }

        public String getIntroduce() {
            return Introduce;
        }

        public void setIntroduce(String introduce) {
            Introduce = introduce;
        }

        /**
         * Score and Hours are kept as text, exactly as supplied.
         */
        public String getScore() {
            return Score;
        }

        public void setScore(String score) {
            Score = score;
        }

        public String getHours() {
            return Hours;
        }

        public void setHours(String hours) {
            Hours = hours;
        }

        public String getPracticeResult() {
            return PracticeResult;
        }

        public void setPracticeResult(String practiceResult) {
            PracticeResult = practiceResult;
        }

        public String getPracticeResultName() {
            return PracticeResultName;
        }

        public void setPracticeResultName(String practiceResultName) {
            PracticeResultName = practiceResultName;
        }

        public int getExamID() {
            return ExamID;
        }

        public void setExamID(int examID) {
            ExamID = examID;
        }

        public String getExamName() {
            return ExamName;
        }

        public void setExamName(String examName) {
            ExamName = examName;
        }

        /**
         * Identifies the user's answer sheet, distinct from ExamID, which identifies the exam;
         * both default to 0.
         */
        public int getExamUserPaperID() {
            return ExamUserPaperID;
        }

        public void setExamUserPaperID(int examUserPaperID) {
            ExamUserPaperID = examUserPaperID;
        }

        public String getPlanName() {
            return PlanName;
        }

        public void setPlanName(String planName) {
            PlanName = planName;
        }

        public String getPlanStartTime() {
            return PlanStartTime;
        }

        public void setPlanStartTime(String planStartTime) {
            PlanStartTime = planStartTime;
        }

        private String LevelName;//级别名称
        private String CheckType;//安全教育类型
        private String CheckTypeName;//安全教育类型名称
        private String Introduce;//介绍
        private String Score;//分数
        private String Hours;//小时数
        /**
         * The result and its display name are stored independently, so neither is derived from the
         * other.
         */
        private String PracticeResult;//教育结果
        private String PracticeResultName;//教育结果名称
        private int ExamID;//考试ID
        private String ExamName;//考试名称
        private int ExamUserPaperID;//用户试卷ID
        private String PlanName;//计划名称
        private String PlanStartTime;//计划开始时间




    }


    public String getFactoryCheckType() {
        return FactoryCheckType;
    }

    public void setFactoryCheckType(String factoryCheckType) {
        FactoryCheckType = factoryCheckType;
    }

    public String getFactoryCheckTypeName() {
        return FactoryCheckTypeName;
    }

    public void setFactoryCheckTypeName(String factoryCheckTypeName) {
        FactoryCheckTypeName = factoryCheckTypeName;
    }

    /**
     * Returns the same String as getIsFactoryPass under a second property name, not a boolean.
     */
    public String isFactoryPass() {
        return IsFactoryPass;
    }

    /**
     * Writes IsFactoryPass, exactly as setIsFactoryPass does.
     */
    public void setFactoryPass(String factoryPass) {
        IsFactoryPass = factoryPass;
    }

    /**
     * A boolean, so it reads false until set and cannot express "unknown" the way the String pass
     * flag can with null.
     */
    public boolean isFactoryScorePass() {
        return IsFactoryScorePass;
    }

    /**
     * Independent of IsFactoryPass; setting the score flag does not change the text pass flag.
     */
    public void setFactoryScorePass(boolean factoryScorePass) {
        IsFactoryScorePass = factoryScorePass;
    }

    public String getFactoryHours() {
        return FactoryHours;
    }

    public void setFactoryHours(String factoryHours) {
        FactoryHours = factoryHours;
    }

    public String getFactoryPracticeResultName() {
        return FactoryPracticeResultName;
    }

    public void setFactoryPracticeResultName(String factoryPracticeResultName) {
        FactoryPracticeResultName = factoryPracticeResultName;
    }

    public String getFactoryPracticeResult() {
        return FactoryPracticeResult;
    }

    public void setFactoryPracticeResult(String factoryPracticeResult) {
        FactoryPracticeResult = factoryPracticeResult;
    }

    public String getFactoryScore() {
        return FactoryScore;
    }

    public void setFactoryScore(String factoryScore) {
        FactoryScore = factoryScore;
    }

    public String getFactoryExamName() {
        return FactoryExamName;
    }

    public void setFactoryExamName(String factoryExamName) {
        FactoryExamName = factoryExamName;
    }

    public int getFactoryExamUserPaperID() {
        return FactoryExamUserPaperID;
    }

    public void setFactoryExamUserPaperID(int factoryExamUserPaperID) {
        FactoryExamUserPaperID = factoryExamUserPaperID;
    }

    public int getFactoryExamID() {
        return FactoryExamID;
    }

    public void setFactoryExamID(int factoryExamID) {
        FactoryExamID = factoryExamID;
    }

    public String getFactoryPlanFinishTime() {
        return FactoryPlanFinishTime;
    }

    public void setFactoryPlanFinishTime(String factoryPlanFinishTime) {
        FactoryPlanFinishTime = factoryPlanFinishTime;
    }

    public String getFactoryPlanStartTime() {
        return FactoryPlanStartTime;
    }

    public void setFactoryPlanStartTime(String factoryPlanStartTime) {
        FactoryPlanStartTime = factoryPlanStartTime;
    }

    public String getFactoryPlanName() {
        return FactoryPlanName;
    }
    public void setFactoryPlanName(String factoryPlanName) {
        FactoryPlanName = factoryPlanName;
    }
    public String getDepartmentCheckType() {
        return DepartmentCheckType;
    }
    public void setDepartmentCheckType(String departmentCheckType) {
        DepartmentCheckType = departmentCheckType;
    }
    public String getDepartmentCheckTypeName() {
        return DepartmentCheckTypeName;
    }
    public void setDepartmentCheckTypeName(String departmentCheckTypeName) {
        DepartmentCheckTypeName = departmentCheckTypeName;
    }
    /**
     * Returns the String in IsDepartmentPass, the same field as getIsDepartmentPass.
     */
    public String isDepartmentPass() {
        return IsDepartmentPass;
    }
    /**
     * Writes the same field as setIsDepartmentPass.
     */
    public void setDepartmentPass(String departmentPass) {
        IsDepartmentPass = departmentPass;
    }
    /**
     * False until set, and kept separately from the T/F text flag.
     */
    public boolean isDepartmentScorePass() {
        return IsDepartmentScorePass;
    }
    public void setDepartmentScorePass(boolean departmentScorePass) {
        IsDepartmentScorePass = departmentScorePass;
    }
    public String getDepartmentHours() {
        return DepartmentHours;
    }
    public void setDepartmentHours(String departmentHours) {
        DepartmentHours = departmentHours;
    }
    public String getDepartmentPracticeResult() {
        return DepartmentPracticeResult;
    }
    public void setDepartmentPracticeResult(String departmentPracticeResult) {
        DepartmentPracticeResult = departmentPracticeResult;
    }
    public String getDepartmentScore() {
        return DepartmentScore;
    }
    public void setDepartmentScore(String departmentScore) {
        DepartmentScore = departmentScore;
    }
    public String getDepartmentExamName() {
        return DepartmentExamName;
    }
    public void setDepartmentExamName(String departmentExamName) {
        DepartmentExamName = departmentExamName;
    }
    public int getDepartmentExamUserPaperID() {
        return DepartmentExamUserPaperID;
    }
    public void setDepartmentExamUserPaperID(int departmentExamUserPaperID) {
        DepartmentExamUserPaperID = departmentExamUserPaperID;
    }
    /**
     * Same value as getDepartmentExamIDValue further down.
     */
    public int getDepartmentExamID() {
        return DepartmentExamID;
    }
    public void setDepartmentExamID(int departmentExamID) {
        DepartmentExamID = departmentExamID;
    }
    public String getDepartmentPlanFinishTime() {
        return DepartmentPlanFinishTime;
    }
    public void setDepartmentPlanFinishTime(String departmentPlanFinishTime) {
        DepartmentPlanFinishTime = departmentPlanFinishTime;
    }
    public String getDepartmentPlanStartTime() {
        return DepartmentPlanStartTime;
    }
    public void setDepartmentPlanStartTime(String departmentPlanStartTime) {
        DepartmentPlanStartTime = departmentPlanStartTime;
    }
    public String getDepartmentPlanName() {
        return DepartmentPlanName;
    }
    public void setDepartmentPlanName(String departmentPlanName) {
        DepartmentPlanName = departmentPlanName;
    }

    public String getTeamCheckType() {
        return TeamCheckType;
    }
    public void setTeamCheckType(String teamCheckType) {
        TeamCheckType = teamCheckType;
    }

    public String getTeamCheckTypeName() {
        return TeamCheckTypeName;
    }
    public void setTeamCheckTypeName(String teamCheckTypeName) {
        TeamCheckTypeName = teamCheckTypeName;
    }

    /**
     * Returns the String in IsTeamPass, the same field as getIsTeamPass.
     */
    public String isTeamPass() {
        return IsTeamPass;
    }
    /**
     * Writes the same field as setIsTeamPass.
     */
    public void setTeamPass(String teamPass) {
        IsTeamPass = teamPass;
    }

    /**
     * False until set, independent of the text flag IsTeamPass.
     */
    public boolean isTeamScorePass() {
        return IsTeamScorePass;
    }

    public void setTeamScorePass(boolean teamScorePass) {
        IsTeamScorePass = teamScorePass;
    }

    /**
     * Set separately from TeamPracticeResult; this class does not keep the two consistent.
     */
    public String getTeamPracticeResultName() {
        return TeamPracticeResultName;
    }

    public void setTeamPracticeResultName(String teamPracticeResultName) {
        TeamPracticeResultName = teamPracticeResultName;
    }

    public String getTeamExamName() {
        return TeamExamName;
    }
    public void setTeamExamName(String teamExamName) {
        TeamExamName = teamExamName;
    }

    public String getTeamPlanName() {
        return TeamPlanName;
    }

    public void setTeamPlanName(String teamPlanName) {
        TeamPlanName = teamPlanName;
    }

    public String getTeamPlanStartTime() {
        return TeamPlanStartTime;
    }


    public void setTeamPlanStartTime(String teamPlanStartTime) {
        TeamPlanStartTime = teamPlanStartTime;
    }

    public String getTeamPlanFinishTime() {
        return TeamPlanFinishTime;
    }

    public void setTeamPlanFinishTime(String teamPlanFinishTime) {
        TeamPlanFinishTime = teamPlanFinishTime;
    }

    public String getOrgCodeTemp() {
        return OrgCodeTemp;
    }

    public void setOrgCodeTemp(String orgCodeTemp) {
        OrgCodeTemp = orgCodeTemp;
    }

    public String getOrgPostCodeTemp() {
        return OrgPostCodeTemp;
    }

    public void setOrgPostCodeTemp(String orgPostCodeTemp) {
        OrgPostCodeTemp = orgPostCodeTemp;
    }

    /**
     * Set independently by callers and not computed from the three level flags, so it can disagree
     * with them unless the caller keeps them in step.
     */
    public boolean isTotalPass() {
        return IsTotalPass;
    }

    public void setTotalPass(boolean totalPass) {
        IsTotalPass = totalPass;
    }


    /**
     * Score-pass, total-pass and card flags are primitives that default to false until set.
     */
    private boolean IsFactoryScorePass;
    private boolean IsDepartmentScorePass;
    private boolean IsTotalPass;
    private boolean IsTeamScorePass;

    /**
     * Property name is card; it is separate from CardAttachments, so storing attachments does not
     * change it.
     */
    public boolean isCard() {
        return IsCard;
    }

    public void setCard(boolean card) {
        IsCard = card;
    }

    private boolean IsCard;



    public String getTeamScore() {
        return TeamScore;
    }

    public void setTeamScore(String teamScore) {
        TeamScore = teamScore;
    }

    public String getTeamPracticeResult() {
        return TeamPracticeResult;
    }

    public void setTeamPracticeResult(String teamPracticeResult) {
        TeamPracticeResult = teamPracticeResult;
    }

    public String getTeamHours() {
        return TeamHours;
    }

    public void setTeamHours(String teamHours) {
        TeamHours = teamHours;
    }






    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getChnName() {
        return ChnName;
    }

    public void setChnName(String chnName) {
        ChnName = chnName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getOrgCode() {
        return OrgCode;
    }

    public void setOrgCode(String orgCode) {
        OrgCode = orgCode;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public String getOrgPostCode() {
        return OrgPostCode;
    }

    public void setOrgPostCode(String orgPostCode) {
        OrgPostCode = orgPostCode;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public String getPostName() {
        return PostName;
    }

    public void setPostName(String postName) {
        PostName = postName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getCardAttachments() {
        return CardAttachments;
    }

    public void setCardAttachments(String cardAttachments) {
        CardAttachments = cardAttachments;
    }

    public String getExamAttachments() {
        return ExamAttachments;
    }

    public void setExamAttachments(String examAttachments) {
        ExamAttachments = examAttachments;
    }

    /**
     * Stored as given; nothing here sums FactoryHours, DepartmentHours and TeamHours into it.
     */
    public String getTotalHours() {
        return TotalHours;
    }

    public void setTotalHours(String totalHours) {
        TotalHours = totalHours;
    }

    private String TotalHours;//总小时数

    /**
     * Typed as List<Object>, so callers must cast each element; the stored reference is returned
     * as is.
     */
    public List<Object> getTrainHistroy() {
        return TrainHistroy;
    }

    /**
     * Stores the caller's list without copying.
     */
    public void setTrainHistroy(List<Object> trainHistroy) {
        TrainHistroy = trainHistroy;
    }

    private List<Object> TrainHistroy;//培训历史



    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getCreateChnName() {
        return CreateChnName;
    }

    public void setCreateChnName(String createChnName) {
        CreateChnName = createChnName;
    }

    public String getEditDate() {
        return EditDate;
    }

    public void setEditDate(String editDate) {
        EditDate = editDate;
    }

    public String getEditUserName() {
        return EditUserName;
    }

    public void setEditUserName(String editUserName) {
        EditUserName = editUserName;
    }

    public String getEditChnName() {
        return EditChnName;
    }

    public void setEditChnName(String editChnName) {
        EditChnName = editChnName;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getExtraValue() {
        return ExtraValue;
    }

    public void setExtraValue(String extraValue) {
        ExtraValue = extraValue;
    }

    public String getAttachments() {
        return Attachments;
    }

    public void setAttachments(String attachments) {
        Attachments = attachments;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getID() {
        return ID;
    }

    /**
     * this. is needed because the parameter shadows the field of the same name.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * A second getter for DepartmentExamID with no setter of its own, so its value always follows
     * setDepartmentExamID.
     */
    public int getDepartmentExamIDValue() {
        return DepartmentExamID;
    }

    /**
     * 0 until setTeamExamID is called.
     */
    public int getTeamExamID() {
        return TeamExamID;
    }

    public void setTeamExamID(int teamExamID) {
        TeamExamID = teamExamID;
    }

    public int getTeamExamUserPaperID() {
        return TeamExamUserPaperID;
    }

    public void setTeamExamUserPaperID(int teamExamUserPaperID) {
        TeamExamUserPaperID = teamExamUserPaperID;
    }

}
