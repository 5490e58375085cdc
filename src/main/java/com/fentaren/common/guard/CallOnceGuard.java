package com.fentaren.common.guard;

public class CallOnceGuard {
	private static BoundedList<CallRecord> cache = new BoundedList<>(20);

	/**
	 * @param prex call id; if null, the name of the calling method is used
	 */
	public static boolean checkOnce(Object prex) {
		String callName;
		if (prex == null) {
			StackTraceElement[] elements = Thread.currentThread().getStackTrace();
			// Index 0 is getStackTrace and 1 is checkOnce itself, so index 2 is the method that
			// called checkOnce.
			callName = elements[2].getMethodName();
		} else {
			callName = prex.toString();
		}

		for (CallRecord record : cache.getAll()) {
			if (record.getName().equals(callName)) return record.isFirstCall();
		}

		CallRecord record = new CallRecord(callName);
		cache.add(record);
		return record.isFirstCall();
	}

}
