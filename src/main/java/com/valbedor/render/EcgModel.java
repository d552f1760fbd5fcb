/*
 * Lists the known device models, each with a fixed code of 0, 1 or 2 and one EcgFlags built from
 * its arguments.
 */
package com.valbedor.render;

public enum EcgModel {
	A04((byte) 0x00,false,true,true,true,false,false),
	A05((byte) 0x01,true,true,false,false,false,false),
	USB((byte)0x02,false,false,false,false,false,false);
	;
	
	    final EcgFlags flags;
	    EcgModel(byte code, boolean enabled, boolean visible,boolean inverted,boolean paused,boolean latched,boolean locked){
	        flags = new EcgFlags(code,enabled,visible,inverted,paused,latched,locked);
	        
	    }
}
