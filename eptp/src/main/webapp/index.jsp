<% response.sendRedirect("welcome/welcome.do"); %>
