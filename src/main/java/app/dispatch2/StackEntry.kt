package app.dispatch2

/** An entry of the stack that TypedDispatcher.peekLastEntry reads; a fresh one stands for an empty stack. */
class StackEntry
