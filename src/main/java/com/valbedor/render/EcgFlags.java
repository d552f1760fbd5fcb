/*
 * Plain holder for one device model's code and six boolean switches, built once per EcgModel
 * constant; each field ends up equal to the matching constructor argument.
 */
package com.valbedor.render;

public class EcgFlags {

    
    
    public boolean enabled;
    public boolean visible;
    public boolean inverted;
    public boolean paused;
    public boolean latched;
    public boolean locked;
    public byte code;
    EcgFlags(byte code, boolean enabled, boolean visible,boolean inverted,boolean paused,boolean latched,boolean locked){
        this.enabled = false;
        this.visible = true;
        this.code = -1;
        this.code = code;
        this.enabled = enabled;
        this.visible = visible;
        this.inverted = inverted;
        this.paused = paused;
        this.latched = latched;
        this.locked = locked;
    }
}
