/*
 * Serializable record of one attached file, its path, and the document, source, app, assessor and
 * assessment it belongs to.
 */
package com.altenor.nabl.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class FileModelNew implements Serializable {
    public int fileId;
    public int docId;
    public String fileName;
    public String filePath;
    public int sourceId;
    public int appId;
    public int assessorId;
    public int assessmentId;
}
