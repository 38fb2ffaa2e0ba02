package com.dalrerio.ydxs.entity;

import java.io.Serializable;

/**
 * A knowledge item linked to a course (TrainingResDetailBean.Details).
 */
public class KnowledgeRelationBean implements Serializable {
}
