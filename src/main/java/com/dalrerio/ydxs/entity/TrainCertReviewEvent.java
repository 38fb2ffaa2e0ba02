package com.dalrerio.ydxs.entity;

/**
 * Name: TrainCertReviewEvent
 * Decription: 证书复审文件上传后更新
 */

public class TrainCertReviewEvent {
}
