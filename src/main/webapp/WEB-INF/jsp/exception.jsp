<%@ page contentType="text/html; charset=UTF-8" import="java.util.List,com.calrario.common.collections.Tuple,org.apache.commons.lang.StringEscapeUtils" %>
<!DOCTYPE html>
<html>
<head><title>Error</title></head>
<body>
<h1>An error occurred</h1>
<%
	List<?> throwables = (List<?>) request.getAttribute("throwable");
	if (throwables != null) {
		for (Object throwable : throwables) {
			Tuple<?, ?> exception = (Tuple<?, ?>) throwable;
%>
<pre><%= StringEscapeUtils.escapeHtml(String.valueOf(exception.getLeft())) %></pre>
<pre><%= StringEscapeUtils.escapeHtml(String.valueOf(exception.getRight())) %></pre>
<%
		}
	}
%>
</body>
</html>
