package com.live.fox.svga;

import java.io.Serializable;

/**
 * An anchor entry of a special-effect list (SpListEntity).
 */
public class AnchorInfoBean implements Serializable {
}
