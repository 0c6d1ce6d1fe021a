package com.ixroria.optimize.guess.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * The user's withdrawals as the server sends them: one group a day, newest first.
 */
public class RecordBean {
    /**
     * Gson leaves this null when the response has no list key.
     */
    private List<DayBean> list;

    public List<DayBean> getList() {
        return list;
    }

    public static class DayBean {
        private String date;
        private List<ListBean> records;

        public String getDate() {
            return date;
        }

        public List<ListBean> getRecords() {
            return records;
        }
    }

    /**
     * One line of the record list: a day's header, or one withdrawal (status "1" passed review).
     */
    public static class ListBean implements SectionEntity {
        private String header;
        private String amount;
        private String account;
        private String date;
        private String status;

        /**
         * A header line carries only the date. Its amount, account, date and status stay null.
         */
        public static ListBean header(String date) {
            ListBean bean = new ListBean();
            bean.header = date;
            return bean;
        }

        @Override
        public boolean isHeader() {
            // A non-null header is the only mark of a header line. Parsed records have none, so
            // they count as normal lines.
            return header != null;
        }

        @Override
        public int getItemType() {
            return isHeader() ? HEADER_TYPE : NORMAL_TYPE;
        }

        public String getHeader() {
            return header;
        }

        public String getAmount() {
            return amount;
        }

        public String getAccount() {
            return account;
        }

        public String getDate() {
            return date;
        }

        /**
         * Any other status, null included, counts as not passed.
         */
        public boolean isPass() {
            return "1".equals(status);
        }
    }
}
