/*
 * Models a nested configuration object: a log_report section with a cache day count, a remark, an
 * action-reporting block and an auto-error-reporting block, plus a pay_report_td section with a
 * remark and an int value. Field names match the keys in the sample JSON above each class, and
 * each nested class mirrors one object in that sample. Switches are kept as onoff strings rather
 * than booleans, so any reader must compare text such as Y. No class here holds logic; every field
 * stays at its default, null or 0, until its setter runs.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

import java.util.List;

public class ReportErrorLogBean {

    /**
     * log_report : {"cacheDay":21,"remark":"日志上传规则","report_action":{"locations":[{"location":0,"location_name":"云(阿里云)","onoff":"Y"},{"location":1,"location_name":"本地","onoff":"Y"}],"onoff":"Y","remark":"上传行为数据"},"report_auto":{"maxErrorCount":200,"onoff":"Y","remark":"上传错误日志(Error)"}}
     * pay_report_td : {"remark":"","value":7}
     */
    private LogReport log_report;
    /**
     * Either section may be null if never set, so callers reading getLog_report().getCacheDay()
     * need a null check first to avoid a NullPointerException.
     */
    private PayReportTd pay_report_td;

    public LogReport getLog_report() {
        return log_report;
    }

    public PayReportTd getPay_report_td() {
        return pay_report_td;
    }

    public void setLog_report(LogReport log_report) {
        this.log_report = log_report;
    }

    public void setPay_report_td(PayReportTd pay_report_td) {
        this.pay_report_td = pay_report_td;
    }

    /**
     * Groups the two reporting blocks under one cacheDay value and remark; the blocks have no
     * reference back to this parent.
     */
    public static class LogReport {
        /**
         * cacheDay : 21
         * remark : 日志上传规则
         * report_action : {"locations":[{"location":0,"location_name":"云(阿里云)","onoff":"Y"},{"location":1,"location_name":"本地","onoff":"Y"}],"onoff":"Y","remark":"上传行为数据"}
         * report_auto : {"maxErrorCount":200,"onoff":"Y","remark":"上传错误日志(Error)"}
         */

        private int cacheDay;
        private String remark;
        /**
         * Null until setReport_action runs; the stored object is shared with whoever passed it, so
         * later edits to it show here.
         */
        private ReportAction report_action;
        private ReportAuto report_auto;

        public int getCacheDay() {
            return cacheDay;
        }

        public String getRemark() {
            return remark;
        }

        public ReportAction getReport_action() {
            return report_action;
        }

        public ReportAuto getReport_auto() {
            return report_auto;
        }

        public void setCacheDay(int cacheDay) {
            this.cacheDay = cacheDay;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setReport_action(ReportAction report_action) {
            this.report_action = report_action;
        }

        public void setReport_auto(ReportAuto report_auto) {
            this.report_auto = report_auto;
        }

        /**
         * Has its own onoff alongside a per-location onoff in each Locations entry; nothing in
         * code combines them, so deciding whether both must be Y falls to the caller.
         */
        public static class ReportAction {
            /**
             * locations : [{"location":0,"location_name":"云(阿里云)","onoff":"Y"},{"location":1,"location_name":"本地","onoff":"Y"}]
             * onoff : Y
             * remark : 上传行为数据
             */

            private List<Locations> locations;
            private String onoff;
            private String remark;

            public List<Locations> getLocations() {
                return locations;
            }

            public String getOnoff() {
                return onoff;
            }

            public String getRemark() {
                return remark;
            }

            public void setLocations(List<Locations> locations) {
                this.locations = locations;
            }

            public void setOnoff(String onoff) {
                this.onoff = onoff;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * location is an int key and location_name its text label; the list may hold
             * duplicates, since nothing checks the location values for uniqueness.
             */
            public static class Locations {
                /**
                 * location : 0
                 * location_name : 云(阿里云)
                 * onoff : Y
                 */

                private int location;
                private String location_name;
                private String onoff;

                public int getLocation() {
                    return location;
                }

                public String getLocation_name() {
                    return location_name;
                }

                public String getOnoff() {
                    return onoff;
                }

                public void setLocation(int location) {
                    this.location = location;
                }

                public void setLocation_name(String location_name) {
                    this.location_name = location_name;
                }

                public void setOnoff(String onoff) {
                    this.onoff = onoff;
                }
            }
        }

        /**
         * maxErrorCount is a plain int with default 0; no check rejects zero or negative values.
         */
        public static class ReportAuto {
            /**
             * maxErrorCount : 200
             * onoff : Y
             * remark : 上传错误日志(Error)
             */

            private int maxErrorCount;
            private String onoff;
            private String remark;

            public int getMaxErrorCount() {
                return maxErrorCount;
            }

            public String getOnoff() {
                return onoff;
            }

            public String getRemark() {
                return remark;
            }

            public void setMaxErrorCount(int maxErrorCount) {
                this.maxErrorCount = maxErrorCount;
            }

            public void setOnoff(String onoff) {
                this.onoff = onoff;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }

    /**
     * Holds an int value and a remark string; value defaults to 0, which a caller cannot tell
     * apart from an explicit 0.
     */
    public static class PayReportTd {
        /**
         * remark :
         * value : 7
         */

        private String remark;
        private int value;

        public String getRemark() {
            return remark;
        }

        public int getValue() {
            return value;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
