package com.garrilix.common.model.videoshow;

/** The withdraw page's red-paper data (its members come with the withdraw page). */
public class RedPaperModel {
    public static class Result {
    }
}
