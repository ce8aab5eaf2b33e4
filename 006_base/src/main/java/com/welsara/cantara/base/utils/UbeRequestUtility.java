/*
 * Builds UBE request pieces: wrappers for a report name and version, and a CREATE_XML action that
 * launches a job for a given report and version with fixed default settings. Each call creates new
 * wrapper objects, so actions never share them.
 */
package com.welsara.cantara.base.utils;

import com.welsara.cantara.base.jde.request.ube.Action;
import com.welsara.cantara.base.jde.request.ube.ActionType;
import com.welsara.cantara.base.jde.request.ube.BusinessView;
import com.welsara.cantara.base.jde.request.ube.Comments;
import com.welsara.cantara.base.jde.request.ube.DataTyping;
import com.welsara.cantara.base.jde.request.ube.JargonSystemCode;
import com.welsara.cantara.base.jde.request.ube.Populated;
import com.welsara.cantara.base.jde.request.ube.PrinterInformation;
import com.welsara.cantara.base.jde.request.ube.ReportName;
import com.welsara.cantara.base.jde.request.ube.ReportVersion;
import com.welsara.cantara.base.jde.request.ube.TemplateOption;

public class UbeRequestUtility {

    /**
     * Passes the name unchanged into a new ReportName.
     */
    public static ReportName generateReportName(String name) {
        ReportName reportName = new ReportName();
        reportName.setValue(name);
        return reportName;
    }

    /**
     * Passes the version unchanged into a new ReportVersion.
     */
    public static ReportVersion generateReportVersion(String version) {
        ReportVersion reportVersion = new ReportVersion();
        reportVersion.setValue(version);
        return reportVersion;
    }

    /**
     * Uses the two helpers above for the name and version, then fills six further elements with
     * constant values, so every action from this method differs only in report name and version.
     */
    public static Action generateCreateXMLAction(String reportName, String versionName) {
        Action action = new Action();
        action.setType(ActionType.CREATE_XML);

        // Default values for building up the xml
        action.setTemplateType(TemplateOption.LAUNCH_JOB);
        action.setReportName(generateReportName(reportName));
        action.setReportVersion(generateReportVersion(versionName));

        // The jargon system code takes the string "1", while the following five elements take the
        // integer 1.
        JargonSystemCode jCode = new JargonSystemCode();
        jCode.setValue("1");
        action.setJargonSystemCode(jCode);

        Comments comments = new Comments();
        comments.setValue(1);
        action.setComments(comments);

        DataTyping dataTyping = new DataTyping();
        dataTyping.setValue(1);
        action.setDataTyping(dataTyping);

        BusinessView bView = new BusinessView();
        bView.setValue(1);
        action.setBusinessView(bView);

        PrinterInformation pInfo = new PrinterInformation();
        pInfo.setValue(1);
        action.setPrinterInformation(pInfo);

        Populated populated = new Populated();
        populated.setValue(1);
        action.setPopulated(populated);

        return action;
    }
    
}
