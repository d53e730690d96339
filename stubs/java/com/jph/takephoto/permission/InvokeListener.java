package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/** Stand-in for TakePhoto's InvokeListener, not the library: only the members this app calls. */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
