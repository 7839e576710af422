package com.zalsadex.ipro.interfaces.form;

/**
 * One form bundled in the assets: the title shown in the list, the asset's file name and its
 * extension, which decides how the form is opened.
 */
public class FormInformation {
    private final String title;
    private final String filePath;
    private final String fileType;

    public FormInformation(String title, String filePath, String fileType) {
        this.title = title;
        this.filePath = filePath;
        this.fileType = fileType;
    }

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }
}
