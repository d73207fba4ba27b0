/* Stand-in for the billing SDK native library megjb: CmgameApplication loads it, nothing calls into it. */
