/*
 * Builds the androidx RemoteInput that an action's remote input list carries.
 */
package app.notification;

import android.os.Bundle;

import androidx.core.app.RemoteInput;

import java.util.Set;

public final class RemoteInputData {
    final RemoteInput input;

    public RemoteInputData(String resultKey, boolean allowFreeFormInput, Bundle extras, Set<String> allowedDataTypes) {
        RemoteInput.Builder builder = new RemoteInput.Builder(resultKey).setAllowFreeFormInput(allowFreeFormInput).addExtras(extras);
        // Each listed type is allowed; an empty set allows none, and a null set throws
        // NullPointerException here.
        for (String type : allowedDataTypes) builder.setAllowDataType(type, true);
        input = builder.build();
    }
}
