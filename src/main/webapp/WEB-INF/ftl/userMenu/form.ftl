<#-- fields of the add and edit forms; the parent choices follow the level; the update does not store the sort seq -->
<table>
<tr><td>Menu Id</td><td><input name="userMenu.menuId" value="${((userMenu.menuId)!"")?html}"></td></tr>
<tr><td>Menu Name</td><td><input name="userMenu.menuName" value="${((userMenu.menuName)!"")?html}"></td></tr>
<tr><td>Description</td><td><input name="userMenu.menuDesc" value="${((userMenu.menuDesc)!"")?html}"></td></tr>
<tr><td>URL</td><td><input name="userMenu.menuUrl" value="${((userMenu.menuUrl)!"")?html}"></td></tr>
<tr><td>ACL Code</td><td><input name="userMenu.aclCode" value="${((userMenu.aclCode)!"")?html}"></td></tr>
<tr><td>Target</td><td><input name="userMenu.menuTarget" value="${((userMenu.menuTarget)!"")?html}"></td></tr>
<tr><td>Sort Seq</td><td><#if oriMenuId??>${(userMenu.sortSeq?c)!}<#else><input name="userMenu.sortSeq" value="${(userMenu.sortSeq?c)!}"></#if></td></tr>
<tr><td>Auth Needed</td><td><select name="userMenu.isAuthNeeded">
	<option value="true">Yes</option>
	<option value="false"<#if !((userMenu.isAuthNeeded)!true)> selected</#if>>No</option></select></td></tr>
<tr><td>Level</td><td><select id="treeLevel" name="userMenu.treeLevel" onchange="loadParents()">
	<#list levels as level><option value="${level}"<#if level == (userMenu.treeLevel)!1> selected</#if>>${level}</option></#list></select></td></tr>
<tr><td>Parent</td><td><select id="parentMenu" name="userMenu.parentMenu.menuId">
	<#list selectOptions as option><option value="${option.key?html}"<#if option.key == (userMenu.parentMenu.menuId)!""> selected</#if>>${option.value?html}</option></#list></select></td></tr>
<tr><td>Status</td><td><select name="userMenu.status">
	<#list statuses as status><option value="${status.key}"<#if status.key == (userMenu.status)!""> selected</#if>>${status.value}</option></#list></select></td></tr>
</table>
<script>
function loadParents() {
	fetch("userMenuChangeLevel.action?level=" + document.getElementById("treeLevel").value)
		.then(function(response) { return response.json(); })
		.then(function(data) {
			var select = document.getElementById("parentMenu");
			select.innerHTML = "";
			data.options.forEach(function(option) { select.add(new Option(option.value, option.key)); });
		});
}
</script>
