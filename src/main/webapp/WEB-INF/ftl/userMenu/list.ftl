<html>
<head><title>Menus</title></head>
<body>
<h1>Menus</h1>
<form id="searchForm" onsubmit="search(0); return false;">
	Menu Id <input name="menuId"> Menu Name <input name="menuName">
	Parent Id <input name="parentMenuId"> Parent Name <input name="parentMenuName">
	Access Code <input name="accessCode">
	Level <select name="treeLevel"><option value="">All</option><#list levels as level><option value="${level}">${level}</option></#list></select>
	Status <select name="status"><#list statuses as status><option value="${status.key}">${status.value}</option></#list></select>
	<input type="submit" value="Search">
</form>
<p><a href="userMenu_add_add.action">Add</a> <button onclick="genTree()">Re-Generate Tree</button></p>
<table border="1">
	<thead><tr id="headers"></tr></thead>
	<tbody id="rows"></tbody>
</table>
<p><button onclick="search(page - 1)">Previous</button> <span id="info"></span> <button onclick="search(page + 1)">Next</button></p>
<script>
var columns = ["menuId", "menuName", "parentMenu.menuId", "treeLevel", "treeConfig", "status"];
var page = 0, pageSize = 10, sortCol = 0, sortDir = "asc", echo = 0, total = 0;
columns.forEach(function(column, i) {
	var th = document.createElement("th");
	th.textContent = column;
	th.onclick = function() { sortDir = (sortCol == i && sortDir == "asc") ? "desc" : "asc"; sortCol = i; search(page); };
	document.getElementById("headers").appendChild(th);
});
function search(newPage) {
	if (newPage < 0 || (newPage > 0 && newPage * pageSize >= total)) return;
	page = newPage;
	var params = new URLSearchParams(new FormData(document.getElementById("searchForm")));
	params.set("sEcho", ++echo);
	params.set("sColumns", columns.join(","));
	params.set("iDisplayStart", page * pageSize);
	params.set("iDisplayLength", pageSize);
	params.set("iSortingCols", 1);
	params.set("iSortCol_0", sortCol);
	params.set("sSortDir_0", sortDir);
	fetch("userMenuListing.action", { method: "POST", body: params })
		.then(function(response) { return response.json(); })
		.then(function(data) {
			total = data.iTotalRecords;
			var rows = document.getElementById("rows");
			rows.innerHTML = "";
			data.aaData.forEach(function(record) {
				var tr = rows.insertRow();
				record.forEach(function(value) { tr.insertCell().textContent = value == null ? "" : value; });
				var link = document.createElement("a");
				link.href = "userMenu_edit_edit.action?userMenu.menuId=" + encodeURIComponent(record[0]);
				link.textContent = "Edit";
				tr.insertCell().appendChild(link);
			});
			document.getElementById("info").textContent = "Page " + (page + 1) + ", " + total + " menus";
		});
}
function genTree() {
	fetch("userMenu_genTree_json.action")
		.then(function(response) { return response.json(); })
		.then(function(data) { alert(data.successMessage); search(page); });
}
search(0);
</script>
</body>
</html>
