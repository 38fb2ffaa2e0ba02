package com.dalrerio.ydxs.entity.interfaces;

import java.util.List;

/**
 * 定义一些通用方法，如某些详细信息
 */
public abstract class IDetailBean<T>
{
	/**
	 * 获取详情数据
	 */
	public abstract List<T> getDetails();
}
