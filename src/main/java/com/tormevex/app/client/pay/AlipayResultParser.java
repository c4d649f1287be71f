/*
 * Holds the three string fields of the Alipay SDK's result map. The constructor parses at once, so
 * the getters are ready after construction. A null map leaves all three null.
 */
package com.tormevex.app.client.pay;

import java.util.Map;

/**
 * Reads the Alipay SDK's result map: "9000" in resultStatus is paid.
 */
public class AlipayResultParser {
    private final Map<String, String> rawResult;
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResultParser(Map<String, String> rawResult) {
        this.rawResult = rawResult;
        parse();
    }

    /**
     * Reads the map again each time it is called. Absent keys come back as null.
     */
    public void parse() {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
