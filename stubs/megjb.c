/* Stand-in for megjb, the billing SDK's native library: an empty library, so that
   System.loadLibrary("megjb") in CmgameApplication finds something to load. */
int megjb_stand_in;
