/*
 * Callback through which an implementer receives one ModelProcess in onSelectApp.
 */
package com.galrarex.ultracharging.Interfaces;

import com.galrarex.ultracharging.Models.ModelProcess;

public interface onClickProcess {
    void onSelectApp(ModelProcess modelProcess);
}
