/*
 * Stand-in for libmegjb.so, the billing SDK's native library that CmgameApplication
 * loads. The SDK is not rebuilt: the library exists so that the load succeeds, and is empty.
 */
