package com.fx678.finace.m1010.data;

import java.util.List;

/**
 * 新闻列表接口的返回: {"list":[{"NewsID","NewsTitle","NewsTime","FirstColImage"}, ...]}.
 */
public class NewsResponse {

    private List<News> list;

    public List<News> getList() {
        return list;
    }

    public static class News {

        private String NewsID;
        private String NewsTitle;
        private String NewsTime;
        private String FirstColImage;
        private String NewsColumn;
        private int ReadState;

        public News(String newsID, String newsTitle, String newsTime, String firstColImage, String newsColumn) {
            this.NewsID = newsID;
            this.NewsTitle = newsTitle;
            this.NewsTime = newsTime;
            this.FirstColImage = firstColImage;
            this.NewsColumn = newsColumn;
        }

        public String getNewsID() {
            return NewsID;
        }

        public String getNewsTitle() {
            return NewsTitle;
        }

        public String getNewsTime() {
            return NewsTime;
        }

        public String getFirstColImage() {
            return FirstColImage;
        }

        public String getNewsColumn() {
            return NewsColumn;
        }

        public void setNewsColumn(String newsColumn) {
            this.NewsColumn = newsColumn;
        }

        public int getReadState() {
            return ReadState;
        }

        public void setReadState(int readState) {
            this.ReadState = readState;
        }
    }
}
