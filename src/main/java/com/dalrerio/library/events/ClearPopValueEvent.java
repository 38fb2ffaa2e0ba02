package com.dalrerio.library.events;

/**
 * 清除自定义筛选界面的Items
 */
public class ClearPopValueEvent {
}
