package com.dalrerio.library.entities;

import java.io.Serializable;

/**
 * 弹窗数据项. Only used as the element type of CustomPopUpdateEvent; no member is read.
 */
public class PopBaseBean implements Serializable {
}
