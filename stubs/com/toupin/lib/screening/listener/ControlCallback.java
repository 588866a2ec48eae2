/* Stand-in for the casting library's com.toupin.lib.screening.listener.ControlCallback: answers of a renderer command. */
package com.toupin.lib.screening.listener;

import org.fourthline.cling.model.action.ActionInvocation;

public interface ControlCallback {

    void onReceived(ActionInvocation<?> event, Object... extra);

    void onFailure(ActionInvocation<?> event, int operation, String msg);

    void onSuccess(ActionInvocation<?> event);
}
