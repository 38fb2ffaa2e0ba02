/*
 * Pairs a Definition string with a PlayURL string for one course video, both stored and returned
 * unchanged.
 */
package com.dalrerio.ydxs.entity.train;

/**
 * 网页课程视频路径
 */
public class TrainVideoPathBean
{
	private String Definition;
	private String PlayURL;

	public String getDefinition() {
		return Definition;
	}

	public void setDefinition(String Definition) {
		this.Definition = Definition;
	}

	public String getPlayURL() {
		return PlayURL;
	}

	public void setPlayURL(String PlayURL) {
		this.PlayURL = PlayURL;
	}
}
