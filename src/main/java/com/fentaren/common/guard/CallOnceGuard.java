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
			// The runtime may add frames above checkOnce, so find the checkOnce frame; the next
			// frame is the method that called checkOnce.
			int i = 0;
			while (i < elements.length - 2 && !(elements[i].getClassName().equals(CallOnceGuard.class.getName())
					&& elements[i].getMethodName().equals("checkOnce"))) {
				i++;
			}
			callName = elements[i + 1].getMethodName();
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
