/*
 * Turns a push Intent into a message object. The parser's type fixes the kind of object and which
 * message codes are accepted. Type 0 builds a PushCommand for code 4105, type 1 a DataMessage for
 * 4103, 4098 or 4108, and any other type an EnhanceDataMessage for 4117; other codes give null.
 * Each string extra passes through FragmentAttachListener.decode before use. Exceptions while
 * reading extras are caught, so callers get null or, for type 0, a partly filled command.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.command.PushCommand;

import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.mode.EnhanceDataMessage;

import app.stats.OnBackPressedListener;

import app.util.FragmentAttachListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageParser {
    public final int type;

    public MessageParser(int i) {
        this.type = i;
    }

    /**
     * i is the push message code, and the intent's string extras supply every field.
     */
    public final BaseMode parse(Context context, int i, Intent intent) {
        BaseMode baseMode = null;
        DataMessage dataMessage;
        String str;
        switch (this.type) {
            case 0:
                // Any other code returns null without reading the intent.
                if (4105 == i) {
                    PushCommand pushCommand = null;
                    try {
                        pushCommand = new PushCommand();
                        // code starts at -2 so that a failure before the code extra is read leaves
                        // -2. For example, a non-numeric command extra throws
                        // NumberFormatException, the catch runs, and the partly filled command is
                        // still returned with code -2.
                        pushCommand.code = -2;
                        pushCommand.command = Integer.parseInt(FragmentAttachListener.decode(intent.getStringExtra("command")));
                        pushCommand.code = Integer.parseInt(FragmentAttachListener.decode(intent.getStringExtra("code")));
                        pushCommand.content = FragmentAttachListener.decode(intent.getStringExtra("content"));
                        FragmentAttachListener.decode(intent.getStringExtra("appKey"));
                        FragmentAttachListener.decode(intent.getStringExtra("appSecret"));
                        pushCommand.appPackage = FragmentAttachListener.decode(intent.getStringExtra("appPackage"));
                    } catch (Exception e) {
                        e.getMessage();
                    } catch (Throwable th) {
                        // errors are dropped; whatever was read is still returned
                    }
                    if (pushCommand != null) {
                        try {
                            // Decoded like the other extras. It is set only if the command object was
                            // created.
                            pushCommand.miniProgramPkg = FragmentAttachListener.decode(intent.getStringExtra("miniProgramPkg"));
                            pushCommand.toString();
                        } catch (Exception e2) {
                            e2.getMessage();
                        }
                    }
                    // This is null only if the PushCommand constructor itself threw.
                    baseMode = pushCommand;
                }
                return baseMode;
            case 1:
                // Only these three codes are parsed, and the code is kept on the message through
                // setMessageType.
                if (!(4103 == i || 4098 == i || 4108 == i)) {
                    return null;
                }
                try {
                    DataMessage dataMessage2 = new DataMessage();
                    dataMessage2.setMessageID(FragmentAttachListener.decode(intent.getStringExtra("messageID")));
                    dataMessage2.setTaskID(FragmentAttachListener.decode(intent.getStringExtra("taskID")));
                    dataMessage2.setGlobalId(FragmentAttachListener.decode(intent.getStringExtra("globalID")));
                    dataMessage2.setAppPackage(FragmentAttachListener.decode(intent.getStringExtra("appPackage")));
                    dataMessage2.setTitle(FragmentAttachListener.decode(intent.getStringExtra("title")));
                    dataMessage2.setContent(FragmentAttachListener.decode(intent.getStringExtra("content")));
                    dataMessage2.setDescription(FragmentAttachListener.decode(intent.getStringExtra("description")));
                    String value = FragmentAttachListener.decode(intent.getStringExtra("notifyID"));
                    // An empty decoded notifyID gives 0. A non-numeric one throws, and the outer
                    // catch turns the whole result into null.
                    dataMessage2.setNotifyID(TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value));
                    dataMessage2.setMiniProgramPkg(FragmentAttachListener.decode(intent.getStringExtra("miniProgramPkg")));
                    dataMessage2.setMessageType(i);
                    dataMessage2.setEventId(FragmentAttachListener.decode(intent.getStringExtra("eventId")));
                    dataMessage2.setStatisticsExtra(FragmentAttachListener.decode(intent.getStringExtra("statistics_extra")));
                    // value is reused for data_extra, which is both stored raw and parsed for
                    // msg_command below.
                    value = FragmentAttachListener.decode(intent.getStringExtra("data_extra"));
                    dataMessage2.setDataExtra(value);
                    // msg_command comes from the JSON in data_extra. For example,
                    // {"msg_command":"3"} gives 3, while empty data, malformed JSON or a missing
                    // key give "" and so 0.
                    if (TextUtils.isEmpty(value)) {
                        str = "";
                    } else {
                        try {
                            str = new JSONObject(value).optString("msg_command");
                        } catch (JSONException e3) {
                            e3.getMessage();
                            str = "";
                        }
                    }
                    // A non-numeric msg_command throws here, and the outer catch makes the whole
                    // result null.
                    dataMessage2.setMsgCommand(TextUtils.isEmpty(str) ? 0 : Integer.parseInt(str));
                    dataMessage2.setBalanceTime(FragmentAttachListener.decode(intent.getStringExtra("balanceTime")));
                    dataMessage2.setStartDate(FragmentAttachListener.decode(intent.getStringExtra("startDate")));
                    dataMessage2.setEndDate(FragmentAttachListener.decode(intent.getStringExtra("endDate")));
                    dataMessage2.setTimeRanges(FragmentAttachListener.decode(intent.getStringExtra("timeRanges")));
                    dataMessage2.setRule(FragmentAttachListener.decode(intent.getStringExtra("rule")));
                    dataMessage2.setForcedDelivery(FragmentAttachListener.decode(intent.getStringExtra("forcedDelivery")));
                    dataMessage2.setDistinctContent(FragmentAttachListener.decode(intent.getStringExtra("distinctBycontent")));
                    dataMessage2.setAppId(FragmentAttachListener.decode(intent.getStringExtra("appID")));
                    dataMessage = dataMessage2;
                } catch (Exception e4) {
                    e4.getMessage();
                    dataMessage = null;
                }
                // This call sits after the try, so the push_transmit report is made even when
                // parsing failed, passing null in that case. Any exception it throws reaches the
                // caller.
                OnBackPressedListener.reportMessage(context, "push_transmit", dataMessage);
                return dataMessage;
            default:
                if (!(4117 == i)) {
                    return null;
                }
                try {
                    EnhanceDataMessage enhanceDataMessage = new EnhanceDataMessage();
                    // The enhanced message carries only the ID, package, content and code, and any
                    // failure while reading them returns null.
                    enhanceDataMessage.setMessageID(FragmentAttachListener.decode(intent.getStringExtra("messageID")));
                    enhanceDataMessage.setAppPackage(FragmentAttachListener.decode(intent.getStringExtra("appPackage")));
                    enhanceDataMessage.setContent(FragmentAttachListener.decode(intent.getStringExtra("content")));
                    enhanceDataMessage.setMessageType(i);
                    return enhanceDataMessage;
                } catch (Exception e5) {
                    e5.getMessage();
                    return null;
                }
        }
    }
}
