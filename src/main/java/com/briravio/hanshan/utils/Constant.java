/*
 * Relative storage path constants; RECORD_PATH joins the root and record folders into
 * "hanshan/record/".
 */
package com.briravio.hanshan.utils;

public class Constant {

    public static class FilePath{
        public static final String ROOT_PATH = "hanshan/";

        public static final String RECORD_DIR = "record/";

        public static final String RECORD_PATH = ROOT_PATH+RECORD_DIR;
    }
}
