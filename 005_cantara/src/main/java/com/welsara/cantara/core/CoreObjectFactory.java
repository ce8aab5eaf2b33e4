/*
 * Builds plan objects (messages, function, report and query responses, and parameters) with static
 * methods. Each method creates a fresh instance and sets only the fields passed to it. A message
 * carries an origin, a numeric type, a session id, text and a Cantara sid. The response builders
 * attach such a message under a name.
 */
package com.welsara.cantara.core;

import com.welsara.cantara.schema.plan.CriteriaParameter;
import com.welsara.cantara.schema.plan.FunctionResponse;
import com.welsara.cantara.schema.plan.Message;
import com.welsara.cantara.schema.plan.Parameter;
import com.welsara.cantara.schema.plan.QueryResponse;
import com.welsara.cantara.schema.plan.ReportResponse;

import java.util.List;

public class CoreObjectFactory {

    /**
     * Takes the type as a raw integer, so a code that no MessageType constant defines can still be
     * stored.
     */
    public static Message generateMessage(String origin, int type, String sessionId, String content, String cantaraSid) {
        Message message = new Message();
        message.setOrigin(origin);
        message.setType(type);
        message.setSessionId(sessionId);
        message.setValue(content);
        message.setCantaraSid(cantaraSid);
        return message;
    }

    /**
     * Stores the enum's integer code, for example 0 for OK, rather than the enum itself; the
     * content stays the caller's text.
     */
    public static Message generateMessage(String origin, MessageType messageType, String sessionId, String content, String cantaraSid) {
        Message message = new Message();
        message.setOrigin(origin);
        message.setType(messageType.getType());
        message.setSessionId(sessionId);
        message.setValue(content);
        message.setCantaraSid(cantaraSid);
        return message;
    }

    /**
     * Fills the text from the type's description, so OK gives "Transaction Successful", and always
     * sets the session id to null.
     */
    public static Message generateMessage(String origin, MessageType messageType, String cantaraSid) {
        Message message = new Message();
        message.setOrigin(origin);
        message.setType(messageType.getType());
        message.setSessionId(null);
        message.setValue(messageType.getDescription());
        message.setCantaraSid(cantaraSid);
        return message;
    }

    /**
     * Sets only the name; the message stays at whatever a new FunctionResponse holds by default.
     */
    public static FunctionResponse generateFunctionResponse(String name) {
        FunctionResponse r = new FunctionResponse();
        r.setName(name);
        return r;
    }

    public static FunctionResponse generateFunctionResponse(String name, Message message) {
        FunctionResponse r = new FunctionResponse();
        r.setName(name);
        r.setMessage(message);
        return r;
    }

    public static ReportResponse generateReportResponse(String name) {
        ReportResponse r = new ReportResponse();
        r.setName(name);
        return r;
    }

    public static ReportResponse generateReportResponse(String name, Message m) {
        // Reuses the name-only builder and then adds the message.
        ReportResponse r = generateReportResponse(name);
        r.setMessage(m);
        return r;
    }

    public static Parameter generateParameter(String name, String value) {
        Parameter p = new Parameter();
        p.setName(name);
        p.setValue(value);
        return p;
    }

    public static CriteriaParameter generateCriteriaParameter(String name, String value) {
        CriteriaParameter p = new CriteriaParameter();
        p.setName(name);
        // Adds the value through the list returned by getCriteriaLiteral rather than through a
        // setter.
        p.getCriteriaLiteral().add(value);
        return p;
    }

    public static CriteriaParameter generateCriteriaParameter(String name, List<String> values) {
        CriteriaParameter p = new CriteriaParameter();
        p.setName(name);
        // Copies every value in list order; an empty list adds no literal.
        p.getCriteriaLiteral().addAll(values);
        return p;
    }

    public static QueryResponse generateQueryResponse(String name, Message message) {
        QueryResponse r = new QueryResponse();
        r.setName(name);
        r.setMessage(message);
        return r;
    }
}
