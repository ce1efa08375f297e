package com.soldenia.doctor.worktable.entity.v2;

/**
 * One study of an order's DICOM package (an element of the JSON array in dcmPackUrl).
 */
public class DicomEntity {
    private String stuuid;

    public String getStuuid() {
        return stuuid;
    }
}
