package com.dalrerio.ydxs.entity;

import java.io.Serializable;

/**
 * An exam linked to a course (TrainingResDetailBean.KnKnowledgeExams).
 */
public class KnowledgeExamBean implements Serializable {
}
