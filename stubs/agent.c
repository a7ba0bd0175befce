/* Stand-in for the native profiling agent, which can't be had here: it prints its options. */
#include <stdio.h>

int Agent_OnLoad(void *vm, char *options, void *reserved)
{
   fprintf(stderr, "agent options: %s\n", options ? options : "");
   return 0;
}
