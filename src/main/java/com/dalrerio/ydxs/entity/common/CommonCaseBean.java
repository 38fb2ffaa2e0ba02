/*
 * Summary of one case entry: ID, title, subtitle, cover, publish date, accident type name,
 * publisher and a read flag, all through plain accessors.
 */
package com.dalrerio.ydxs.entity.common;

public class CommonCaseBean  {
    private int ID;
    private String Title;
    private String SubTitle;
    private String Cover;
    private String PublishDate;
    private String AccidentTypeName;

    /**
     * The read flag's accessors sit above its field. isRead and setRead make the bean property
     * "read", not "IsRead".
     */
    public boolean isRead() {
        return IsRead;
    }



	public void setRead(boolean read) {
		IsRead = read;
	}

	/**
	 * Defaults to false when never set, so an entry counts as unread until it is marked.
	 */
	private boolean IsRead; //添加是否为已阅记录
    private String Publisher;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        Cover = cover;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public String getAccidentTypeName() {
        return AccidentTypeName;
    }

    public void setAccidentTypeName(String accidentTypeName) {
        AccidentTypeName = accidentTypeName;
    }

    public String getPublisher() {
        return Publisher;
    }

    public void setPublisher(String publisher) {
        Publisher = publisher;
    }
}
