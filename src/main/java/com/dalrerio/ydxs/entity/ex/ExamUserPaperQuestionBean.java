/*
 * Carries one exam question together with one user's response: code, name, type and content,
 * Answer and Analysis, the question's score and difficulty, seven String fields A to G, and the
 * user's answer, result and score. Accessors only store and return values.
 */
package com.dalrerio.ydxs.entity.ex;

/**
 * 考试试卷问题实体类
 */
public class ExamUserPaperQuestionBean
{
	private int ID;
	private String QCode;
	private String QName;
	/**
	 * QType is an int code not interpreted here, and it is 0 when unset.
	 */
	private int QType;
	private String Content;
	private String Answer;
	private String Analysis;
	/**
	 * Score is a double but UserScore further down is a String, so comparing or adding them needs
	 * the text parsed first, and parsing a null or non-numeric UserScore throws.
	 */
	private double Score;
	private String Difficulty;
	/**
	 * Seven independent String fields, A through G; nothing in this class ties them to Answer or
	 * UserAnswer, and any left unset stay null.
	 */
	private String A;
	private String B;
	private String C;
	private String D;
	private String E;
	private String F;
	private String G;
	private String UserAnswer;
	/**
	 * UserAnswerResult is an int whose codes are not read here, and it is 0 when unset.
	 */
	private int UserAnswerResult;
	private String UserScore;

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getQCode() {
		return QCode;
	}

	public void setQCode(String QCode) {
		this.QCode = QCode;
	}

	public String getQName() {
		return QName;
	}

	public void setQName(String QName) {
		this.QName = QName;
	}

	public int getQType() {
		return QType;
	}

	public void setQType(int QType) {
		this.QType = QType;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String Content) {
		this.Content = Content;
	}

	public double getScore() {
		return Score;
	}

	public void setScore(double score) {
		Score = score;
	}

	public String getDifficulty() {
		return Difficulty;
	}

	public void setDifficulty(String Difficulty) {
		this.Difficulty = Difficulty;
	}

	public String getAnswer() {
		return Answer;
	}

	public void setAnswer(String Answer) {
		this.Answer = Answer;
	}

	public String getAnalysis() {
		return Analysis;
	}

	public void setAnalysis(String Analysis) {
		this.Analysis = Analysis;
	}

	public String getA() {
		return A;
	}

	public void setA(String A) {
		this.A = A;
	}

	public String getB() {
		return B;
	}

	public void setB(String B) {
		this.B = B;
	}

	public String getC() {
		return C;
	}

	public void setC(String C) {
		this.C = C;
	}

	public String getD() {
		return D;
	}

	public void setD(String D) {
		this.D = D;
	}

	public String getE() {
		return E;
	}

	public void setE(String E) {
		this.E = E;
	}

	public String getF() {
		return F;
	}

	public void setF(String F) {
		this.F = F;
	}

	public String getG() {
		return G;
	}

	public void setG(String g) {
		G = g;
	}

	public String getUserAnswer() {
		return UserAnswer;
	}

	public void setUserAnswer(String UserAnswer) {
		this.UserAnswer = UserAnswer;
	}

	public int getUserAnswerResult() {
		return UserAnswerResult;
	}

	public void setUserAnswerResult(int UserAnswerResult) {
		this.UserAnswerResult = UserAnswerResult;
	}

	public String getUserScore() {
		return UserScore;
	}

	public void setUserScore(String UserScore) {
		this.UserScore = UserScore;
	}
}
