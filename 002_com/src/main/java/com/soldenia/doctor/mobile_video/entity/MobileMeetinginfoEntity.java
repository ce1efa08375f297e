package com.soldenia.doctor.mobile_video.entity;

/**
 * PackageName : com.soldenia.doctor.mobile_video.entity
 */
public class MobileMeetinginfoEntity {
}
