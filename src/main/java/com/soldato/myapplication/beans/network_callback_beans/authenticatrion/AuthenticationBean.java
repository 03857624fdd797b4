/*
 * Holds a String code and one nested authentication record with a student photo string, a student
 * code, an int status and a remark; both classes are plain mutable holders.
 */
package com.soldato.myapplication.beans.network_callback_beans.authenticatrion;

public class AuthenticationBean {

    /**
     * A String, unlike the int code of the auction beans.
     */
    private String code;
    /**
     * Null until set, so reading the status must check this object first.
     */
    private UserAuthenticationVoBean userAuthenticationVo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public UserAuthenticationVoBean getUserAuthenticationVo() {
        return userAuthenticationVo;
    }

    public void setUserAuthenticationVo(UserAuthenticationVoBean userAuthenticationVo) {
        this.userAuthenticationVo = userAuthenticationVo;
    }

    public static class UserAuthenticationVoBean {

        private String studentPhoto;  // comma-separated when more than one
        private String studentCode;
        /**
         * Defaults to 0 when never set, which reads the same as pending, so an unset record cannot
         * be told from a pending one by status alone.
         */
        private int status;  // 0 pending, 1 passed, 2 refused, 3 expired, 4 account violation, 5 duplicate
        private String remark;

        public String getStudentPhoto() {
            return studentPhoto;
        }

        public void setStudentPhoto(String studentPhoto) {
            this.studentPhoto = studentPhoto;
        }

        public String getStudentCode() {
            return studentCode;
        }

        public void setStudentCode(String studentCode) {
            this.studentCode = studentCode;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
