package ir.tapsell.plus;

import kotlinx.coroutines.scheduling.Task;

/**
 * Declares no members of its own beyond those of Task.
 */
public abstract class AbstractTaskBase extends Task {
}
