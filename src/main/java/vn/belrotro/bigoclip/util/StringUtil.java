package vn.belrotro.bigoclip.util;

public class StringUtil {
	
	public static boolean isEmpty(String _str){
		return _str == null || _str.length() == 0;
	}
	
	public static boolean isBlank(String _str){
		// Because trim removes every whitespace character, isBlank is true for any string made up
		// only of whitespace.
		return (isEmpty(_str) || isEmpty(trim(_str)));
	}
	
	public static String stringNullToEmpty(String _str){
		return isEmpty(_str) ? "" : _str;
	}

	// removes all whitespace characters
	public static String trim(String _str){
		if(!isEmpty(_str)){
			return _str.replaceAll("\\s","");
		}
		return _str;
	}
	
	public static String cleanHTML(String _str){
		if(!isEmpty(_str)){
			// The lazy matches strip tags such as "<b>", and then entities such as "&amp;", in
			// that order. Entities are deleted rather than decoded.
			String result = _str.replaceAll("\\<.*?>","");
			if(!isEmpty(result)){
				result = result.replaceAll("\\&.*?\\;", "");
			}
			
			return result;
		}
		return _str;
	}
	
	public static String subString(String _str, int maxLen){
		// Cuts the string only when maxLen is no longer than it. A negative maxLen throws
		// StringIndexOutOfBoundsException.
		if(!isEmpty(_str) && maxLen <= _str.length()){
			String result = _str.substring(0, maxLen);
			return result;
		}
		return _str;
	}
	
}
