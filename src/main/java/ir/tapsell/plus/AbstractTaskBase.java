package ir.tapsell.plus;

/**
 * Declares no members of its own beyond those of TaskBase.
 */
public abstract class AbstractTaskBase extends TaskBase {
}
