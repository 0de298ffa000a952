<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="rb" uri="/red-button" %>
<!DOCTYPE html>
<html>
<head><title>Red button</title></head>
<body>
<rb:redButton link="login-page.action" title="Log in" iconKey="LOGOUT" />
<rb:redButton link="login-page.action" title="Disabled" disabled="true" />
</body>
</html>
