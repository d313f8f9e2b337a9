package com.dorrorix.pieceful_android.lib.entity.model;

import com.dorrorix.pieceful_android.lib.entity.BaseModel;

import java.io.Serializable;

/**
 * 服务器返回的外层结构: {"success": true/false, "result": {...}}
 * BaseModel.errorStr 的兜底数据为 {"success": -1, "result": {"errCode": -1, "errMsg": "..."}}，
 * 所以 success 按 Object 解析（非 true 即失败），失败信息取 message，没有时取 errMsg。
 */
public class ResponseModel extends BaseModel {

    private Object success;
    private Result result;

    public boolean getSuccess() {
        return Boolean.TRUE.equals(success);
    }

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private String message;
        private String errMsg;

        public String getMessage() {
            return message != null ? message : errMsg;
        }
    }
}
